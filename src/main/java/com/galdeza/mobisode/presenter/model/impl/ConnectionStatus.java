package com.galdeza.mobisode.presenter.model.impl;

import com.galdeza.mobisode.presenter.model.IConnectionStatus;

/**
 * Implementation of {@link IConnectionStatus}.
 *
 * 获取联网状态的类
 *
 */
public class ConnectionStatus implements IConnectionStatus{

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isConnected() {
          //始终视为已连接
          return true;
    }

}
