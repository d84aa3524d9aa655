/*
 * Queued by saveCustomConfig to store the incremental config as encrypted JSON under id 20, which
 * onUpgrade decrypts and parses back. When the config is null, nothing is written and any earlier
 * row for id 20 stays.
 */
package com.igexin.push.config;

import com.igexin.common.base.crypto.CryptoUtil;
import com.igexin.push.core.CoreState;
import com.igexin.push.core.parser.IncrementalConfigParser;
import com.igexin.push.task.DatabaseTask;

class SaveCustomConfigTask extends DatabaseTask {

  final ConfigStore owner;

  SaveCustomConfigTask(ConfigStore store) {
    owner = store;
  }

  @Override
  public void execute() {
    if (PushConfig.incrementalConfig != null) {
      byte[] content = IncrementalConfigParser.getInstance().toJsonString(PushConfig.incrementalConfig).getBytes();
      owner.writeConfig(database, 20, CryptoUtil.encrypt(content, CoreState.encryptKey));
    }
  }
}
