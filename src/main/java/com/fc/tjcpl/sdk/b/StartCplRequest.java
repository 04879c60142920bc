/*
 * Request for the app/startCpl endpoint, built from a mutable Params holder. getBody joins token,
 * platform type, task id and act type into a form-encoded string in that fixed order.
 */
package com.fc.tjcpl.sdk.b;

import com.fc.tjcpl.sdk.utils.AppContext;

/**
 * 开始CPL
 */
public final class StartCplRequest implements CplRequest {

	public static final class Params {
		public int actType;
		public String taskId;
		public String token;
		public int platformType;
	}

	private int actType;
	private String taskId;
	private String token;
	private int platformType;
	/**
	 * The URL is resolved through AppContext.serverUrl once per instance, when the instance is
	 * created.
	 */
	private final String url = AppContext.serverUrl("app/startCpl");

	/**
	 * Copies the four Params fields, so later changes to p do not alter this request.
	 */
	public StartCplRequest(Params p) {
		this.actType = p.actType;
		this.taskId = p.taskId;
		this.token = p.token;
		this.platformType = p.platformType;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public String getBody() {
		StringBuilder builder = new StringBuilder();
		builder.append("Token=").append(token).append("&");
		builder.append("PlatformType=").append(platformType).append("&");
		builder.append("IDTask=").append(taskId).append("&");
		builder.append("ActType=").append("200").append(actType);
		return builder.toString();
	}
}
