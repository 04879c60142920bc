/*
 * Final concrete subclass of AbstractCplTask that adds no members.
 */
package com.fc.tjcpl.sdk.b;

public final class CplTask extends AbstractCplTask {
}
