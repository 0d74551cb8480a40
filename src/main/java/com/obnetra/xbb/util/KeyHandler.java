/*
 * Keeps one process-wide key string behind a lazily created singleton and reports whether the
 * built-in default key is in use.
 */
package com.obnetra.xbb.util;

public class KeyHandler {
	
	private static KeyHandler instance;
	/** 密钥 */
	private String key = "";
	// 是否是默认key
	private boolean defaultKey = true;

	/**
	 * 获取单例模式对象
	 */
	public synchronized static KeyHandler getInstance() {
		// synchronized so concurrent first calls still create only one instance.
		if (instance == null) {
			instance = new KeyHandler();
		}
		return instance;
	}

	/**
	 * 获取密钥，未设置时使用默认密钥
	 */
	public String getKey() {
		// An empty key is replaced by the built-in default. defaultKey is refreshed only here, so
		// isDefaultKey() reflects the last getKey() call, not setKey().
		if ("".equals(key) || "YOUR_AES_KEY_16B".equals(key)) {
			key = "YOUR_AES_KEY_16B";
			defaultKey = true;
		} else {
			defaultKey = false;
		}
		return key;
	}

	/**
	 * 设置密钥
	 */
	public void setKey(String key) {
		this.key = key;
	}

	public boolean isDefaultKey() {
		return defaultKey;
	}

	public void setDefaultKey(boolean defaultKey) {
		this.defaultKey = defaultKey;
	}
}
