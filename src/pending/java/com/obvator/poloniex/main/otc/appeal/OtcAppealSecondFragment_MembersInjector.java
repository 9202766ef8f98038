package com.obvator.poloniex.main.otc.appeal;

import dagger.MembersInjector;

/**
 * This declares no members, so injection sets nothing on OtcAppealSecondFragment through this
 * type.
 */
public final class OtcAppealSecondFragment_MembersInjector implements MembersInjector<OtcAppealSecondFragment> {
}
