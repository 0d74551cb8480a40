/*
 * Carries no fields, so posting an instance is the whole signal.
 */
package com.obnetra.xbb.event;

public class ChangePhoneSuccess {
}
