/*
 * A database task that, when executed, asks its owning config store to delete config row 20 using
 * the task's database.
 */
package com.igexin.push.config;

import com.igexin.push.task.DatabaseTask;

class ClearCustomConfigTask extends DatabaseTask {

  final ConfigStore owner;

  ClearCustomConfigTask(ConfigStore store) {
    owner = store;
  }

  @Override
  public void execute() {
    owner.deleteConfigRow(database, 20);
  }
}
