/*
 * Queued by saveAllConfig to write most settings in one run. Ids 3 to 15, 17 to 19 and 23 are
 * written as String.valueOf text, where a null field becomes "null"; ids 21 and 22 are written as
 * encrypted bytes.
 */
package com.igexin.push.config;

import com.igexin.common.base.crypto.CryptoUtil;
import com.igexin.push.core.CoreState;
import com.igexin.push.task.DatabaseTask;

class SaveAllConfigTask extends DatabaseTask {

  final ConfigStore owner;

  SaveAllConfigTask(ConfigStore store) {
    owner = store;
  }

  @Override
  public void execute() {
    owner.writeConfig(database, 4, String.valueOf(PushConfig.cdnUsable));
    owner.writeConfig(database, 5, String.valueOf(PushConfig.pushServiceUsable));
    owner.writeConfig(database, 6, String.valueOf(PushConfig.gamePushServiceUsable));
    owner.writeConfig(database, 7, String.valueOf(PushConfig.otaServiceUsable));
    owner.writeConfig(database, 8, String.valueOf(PushConfig.sdkConfigUsable));
    owner.writeConfig(database, 9, String.valueOf(PushConfig.sdkFunctionUsable));
    owner.writeConfig(database, 10, String.valueOf(PushConfig.stageUsable));
    owner.writeConfig(database, 11, String.valueOf(PushConfig.uploadUsable));
    owner.writeConfig(database, 12, String.valueOf(PushConfig.stageUploadInterval));
    owner.writeConfig(database, 13, String.valueOf(PushConfig.roosterChanged));
    owner.writeConfig(database, 14, String.valueOf(PushConfig.roosterUsable));
    owner.writeConfig(database, 15, String.valueOf(PushConfig.heartInterval4g));
    // Id 3 is written out of id order; each call replaces its own row, so the order does not
    // change the stored result.
    owner.writeConfig(database, 3, String.valueOf(PushConfig.alarmInterval));
    owner.writeConfig(database, 17, String.valueOf(PushConfig.configFlag17));
    owner.writeConfig(database, 18, String.valueOf(PushConfig.configFlag18));
    owner.writeConfig(database, 19, String.valueOf(PushConfig.configFlag19));
    // The text is encoded with the platform charset and encrypted with CoreState.encryptKey, the
    // key onUpgrade uses to decrypt it back into a string.
    owner.writeConfig(database, 21, CryptoUtil.encrypt(PushConfig.incrementalConfigMd5.getBytes(), CoreState.encryptKey));
    owner.writeConfig(database, 22, CryptoUtil.encrypt(PushConfig.configText22.getBytes(), CoreState.encryptKey));
    owner.writeConfig(database, 23, String.valueOf(PushConfig.channelOn));
  }
}
