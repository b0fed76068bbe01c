/*
 * Empty marker type with no fields or methods; only its class carries meaning.
 */
package com.syvetor.yyw.event;

public class UpdateBubbleEvent {
}
