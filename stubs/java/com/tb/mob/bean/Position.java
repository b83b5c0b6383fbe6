// Stand-in for the TB ad aggregator SDK (com.tb.mob); written from the app's callers. No ad service is rebuilt: no ad is shown.
package com.tb.mob.bean;

/** Where an ad was placed; the callers only pass it on. */
public class Position {
}
