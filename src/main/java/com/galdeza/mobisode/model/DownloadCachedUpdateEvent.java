/*
 * Event object with no data; only its type carries meaning to whoever receives it.
 */
package com.galdeza.mobisode.model;

public class DownloadCachedUpdateEvent {
}
