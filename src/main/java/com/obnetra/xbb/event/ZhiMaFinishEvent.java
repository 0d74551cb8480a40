/*
 * An empty marker class, so receivers react to its type only.
 */
package com.obnetra.xbb.event;

public class ZhiMaFinishEvent {
}
