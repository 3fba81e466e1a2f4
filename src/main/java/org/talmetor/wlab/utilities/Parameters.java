/*
 * Holds application settings as plain fields that are filled by injection setters and read back
 * through getters. No setter checks or converts its value, so each getter returns exactly what was
 * last set. Until a setter runs, numeric fields read 0, flags read false and string fields read
 * null.
 */
package org.talmetor.wlab.utilities;

public class Parameters
{
	private String parameterEncryptionKey;

	/**
	 * The jumpgate flag is stored alongside its port, server and password, but nothing in this
	 * class checks these values against each other.
	 */
	private boolean jumpgate;
	private int port;
	private int jumpgatePort;
	private String jumpgateServer;
	private String jumpgatePassword;
	private String defaultVncPassword;
	private int autoSuspendPeriod;
	private int maxConcurrentVMs;
	private boolean vmOnlyMode;
	private String adminLogin;
	private int defaultStudentConcurrentVMs;
	private int defaultStudentMaxBookings;
	private int defaultStudentMaxRuntime;
	/**
	 * This getter sits above the divider, while its setter is further down with the other
	 * injection setters.
	 */
	public String getAdminLogin()
	{
		return adminLogin;
	}
//---------------------------------------------------------------------------
	// Injection setter and getters
	public String getParameterEncryptionKey()
	{
		return parameterEncryptionKey;
	}
	public void setParameterEncryptionKey(String parameterEncryptionKey)
	{
		this.parameterEncryptionKey = parameterEncryptionKey;
	}
	public boolean isJumpgate()
	{
		return jumpgate;
	}
	public void setJumpgate(boolean jumpgate)
	{
		this.jumpgate = jumpgate;
	}
	public int getPort()
	{
		return port;
	}
	/**
	 * The parameter is named defaultPort, but its value becomes the port field, with no range
	 * check, so zero, negative or out-of-range values are kept as given.
	 */
	public void setPort(int defaultPort)
	{
		this.port = defaultPort;
	}
	public int getJumpgatePort()
	{
		return jumpgatePort;
	}
	/**
	 * As with setPort, the value is stored unchanged in jumpgatePort.
	 */
	public void setJumpgatePort(int defaultJumpgatePort)
	{
		this.jumpgatePort = defaultJumpgatePort;
	}
	public void setJumpgateServer(String jumpgateServer)
	{
		this.jumpgateServer = jumpgateServer;
	}
	public String getJumpgateServer()
	{
		return jumpgateServer;
	}
	public void setJumpgatePassword(String jumpgatePassword)
	{
		this.jumpgatePassword = jumpgatePassword;
	}
	public String getJumpgatePassword()
	{
		return jumpgatePassword;
	}
	public void setDefaultVncPassword(String defaultVncPassword)
	{
		this.defaultVncPassword = defaultVncPassword;
	}
	public String getDefaultVncPassword()
	{
		return defaultVncPassword;
	}
	/**
	 * The value is stored without validation, so zero or negative periods pass straight through to
	 * getAutoSuspendPeriod.
	 */
	public void setAutoSuspendPeriod(int autoSuspendPeriod)
	{
		this.autoSuspendPeriod = autoSuspendPeriod;
	}
	public int getAutoSuspendPeriod()
	{
		return autoSuspendPeriod;
	}
	/**
	 * Zero or negative limits are accepted and returned unchanged by getMaxConcurrentVMs.
	 */
	public void setMaxConcurrentVMs(int maxConcurrentVMs)
	{
		this.maxConcurrentVMs = maxConcurrentVMs;
	}
	public int getMaxConcurrentVMs()
	{
		return maxConcurrentVMs;
	}
	public void setVmOnlyMode(boolean vmOnlyMode)
	{
		this.vmOnlyMode = vmOnlyMode;
	}
	public boolean isVmOnlyMode()
	{
		return vmOnlyMode;
	}
	public void setAdminLogin(String adminLogin)
	{
		this.adminLogin = adminLogin;
	}
	public int getDefaultStudentConcurrentVMs()
	{
		return defaultStudentConcurrentVMs;
	}
	/**
	 * The three student defaults are independent ints, and none of their setters bounds them
	 * against each other or against maxConcurrentVMs.
	 */
	public void setDefaultStudentConcurrentVMs(int defaultStudentConcurrentVMs)
	{
		this.defaultStudentConcurrentVMs = defaultStudentConcurrentVMs;
	}
	public int getDefaultStudentMaxBookings()
	{
		return defaultStudentMaxBookings;
	}
	public void setDefaultStudentMaxBookings(int defaultStudentMaxBookings)
	{
		this.defaultStudentMaxBookings = defaultStudentMaxBookings;
	}
	public int getDefaultStudentMaxRuntime()
	{
		return defaultStudentMaxRuntime;
	}
	public void setDefaultStudentMaxRuntime(int defaultStudentMaxRuntime)
	{
		this.defaultStudentMaxRuntime = defaultStudentMaxRuntime;
	}
}
