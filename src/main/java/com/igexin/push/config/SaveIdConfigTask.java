/*
 * Queued by saveIdConfig to write the wifi and 3g heart intervals under ids 1 and 2, where a
 * stored "null" reloads as null.
 */
package com.igexin.push.config;

import com.igexin.push.task.DatabaseTask;

class SaveIdConfigTask extends DatabaseTask {

  final ConfigStore owner;

  SaveIdConfigTask(ConfigStore store) {
    owner = store;
  }

  @Override
  public void execute() {
    owner.writeConfig(database, 1, String.valueOf(PushConfig.heartIntervalWifi));
    owner.writeConfig(database, 2, String.valueOf(PushConfig.heartInterval3g));
  }
}
