// Stand-in for the admob bean of the TB ad aggregator SDK; written from the app's callers. No ad service is rebuilt.
package com.ads.admob.bean;

/** A cached reward video's placement; the callers only receive it. */
public class RewardPosition {
}
