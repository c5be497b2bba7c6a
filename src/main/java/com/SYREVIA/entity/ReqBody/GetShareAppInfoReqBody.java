/*
 * Holds the one client type code for a share-app info request.
 */
package com.SYREVIA.entity.ReqBody;

public class GetShareAppInfoReqBody {
	//客户端的类型
	private String clientType = "3";

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}
	
}
