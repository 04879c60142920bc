/*
 * Contract for a request that supplies both a target URL and the POST body string.
 */
package com.fc.tjcpl.sdk.b;

public interface CplRequest {
	String getUrl();

	String getBody();
}
