/*
 * Queued by saveAlarmConfig to write PushConfig.alarmInterval as text under id 3 when the task
 * runs.
 */
package com.igexin.push.config;

import com.igexin.push.task.DatabaseTask;

class SaveAlarmConfigTask extends DatabaseTask {
  final ConfigStore owner;

  SaveAlarmConfigTask(ConfigStore store) {
    owner = store;
  }

  @Override
  public void execute() {
    owner.writeConfig(database, 3, String.valueOf(PushConfig.alarmInterval));
  }
}
