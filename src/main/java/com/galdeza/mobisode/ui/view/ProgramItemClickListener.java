/*
 * Grid item listener set by the view injector. It forwards the clicked grid position to
 * playProgram on the held HomeListItemView, which opens the program at that index.
 */
package com.galdeza.mobisode.ui.view;

import android.view.View;
import android.widget.AdapterView;

class ProgramItemClickListener implements AdapterView.OnItemClickListener {
    final HomeListItemView$$ViewInjector injector;
    final HomeListItemView view;

    ProgramItemClickListener(HomeListItemView$$ViewInjector injector, HomeListItemView view) {
        this.injector = injector;
        this.view = view;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View itemView, int position, long id ) {
    this.view.playProgram(position);
    }
}
