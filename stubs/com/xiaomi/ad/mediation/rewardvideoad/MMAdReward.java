/*
 * Stand-in for the ad SDK's reward, handed over when a reward video was watched to the end.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
