package com.fc.tjcpl.sdk.b;

import java.util.concurrent.LinkedBlockingDeque;

/** The requests waiting to go out, first in first out (raw, as CplQueue is). */
@SuppressWarnings("rawtypes")
final class CplRequestQueue extends LinkedBlockingDeque implements CplQueue {
}
