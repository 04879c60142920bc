/*
 * Empty abstract base type; HttpPostTask takes it as its callback object.
 */
package com.fc.tjcpl.sdk.b;

public abstract class AbstractCplTask {
}
