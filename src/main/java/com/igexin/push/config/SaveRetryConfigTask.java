/*
 * Queued by saveRetryConfig to write PushConfig.heartInterval4g as text under id 15.
 */
package com.igexin.push.config;

import com.igexin.push.task.DatabaseTask;

class SaveRetryConfigTask extends DatabaseTask {

  final ConfigStore owner;

  SaveRetryConfigTask(ConfigStore store) {
    owner = store;
  }

  @Override
  public void execute() {
    owner.writeConfig(database, 15, String.valueOf(PushConfig.heartInterval4g));
  }
}
