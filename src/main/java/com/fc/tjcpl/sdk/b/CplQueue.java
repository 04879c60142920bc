/*
 * Interface that joins the Deque and BlockingQueue contracts, using raw element types and adding
 * no methods.
 */
package com.fc.tjcpl.sdk.b;

import java.util.Deque;
import java.util.concurrent.BlockingQueue;

public interface CplQueue extends Deque, BlockingQueue {
}
