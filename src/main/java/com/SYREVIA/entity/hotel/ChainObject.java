/*
 * Plain holder for a chain id and chain name, stored as given with no validation.
 */
package com.SYREVIA.entity.hotel;

public class ChainObject {

	private String chainId;
	private String chainName;
	public String getChainId() {
		return chainId;
	}
	public String getChainName() {
		return chainName;
	}
	public void setChainId(String chainId) {
		this.chainId = chainId;
	}
	public void setChainName(String chainName) {
		this.chainName = chainName;
	}
}
