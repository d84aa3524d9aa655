/*
 * Queued by saveCountConfig to write PushConfig.heartInterval2g as text under id 16, the id
 * onUpgrade reads it from.
 */
package com.igexin.push.config;

import com.igexin.push.task.DatabaseTask;

class SaveCountConfigTask extends DatabaseTask {
  final ConfigStore owner;

  SaveCountConfigTask(ConfigStore store) {
    owner = store;
  }

  @Override
  public void execute() {
    owner.writeConfig(database, 16, String.valueOf(PushConfig.heartInterval2g));
  }
}
