package com.galdeza.mobisode.presenter.model;

/**
 * A model for connection status.
 *
 * 联网状态
 */
public interface IConnectionStatus {

    /**
     * Return whether the current connection is available.
     *
     * @return true if the connection is available, false otherwise.
     */
    boolean isConnected();

}
