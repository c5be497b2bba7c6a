/*
 * Holds the client details sent with each request: device id, version number, version type and
 * machine string. Each new instance copies the current SystemConfig values once, and the setters
 * can override them per instance.
 */
package com.SYREVIA.entity.base;

import com.SYREVIA.util.SystemConfig;

public class ClientInfoObject {

	/**
	 * These initializers run at construction, so a later change to the SystemConfig fields does
	 * not reach instances already built; only new instances pick it up.
	 */
	private String deviceId=SystemConfig.DeviceId;
	private String versionNumber=SystemConfig.Version;
	private String versionType=SystemConfig.VersionType;
	private String hwMachine=SystemConfig.HwMachine;

	public String getDeviceId() {
		return deviceId;
	}

	public String getHwMachine() {
		return hwMachine;
	}

	public String getVersionNumber() {
		return versionNumber;
	}

	public String getVersionType() {
		return versionType;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setHwMachine(String hwMachine) {
		this.hwMachine = hwMachine;
	}

	public void setVersionNumber(String versionNumber) {
		this.versionNumber = versionNumber;
	}

	public void setVersionType(String versionType) {
		this.versionType = versionType;
	}
}
