package com.appbrain.mediationcore;

/**
 * Why a mediated ad failed.
 */
public enum MediationError {
	/**
	 * record() writes these by name, so renaming a value changes what's stored.
	 */
	NO_FILL, ERROR, TIMEOUT, ADAPTER_NOT_FOUND
}
