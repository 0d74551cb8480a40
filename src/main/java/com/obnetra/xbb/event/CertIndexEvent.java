/*
 * An empty event type whose class is the whole message.
 */
package com.obnetra.xbb.event;

public class CertIndexEvent {
}
