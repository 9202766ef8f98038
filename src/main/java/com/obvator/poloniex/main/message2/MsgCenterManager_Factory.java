/*
 * Dagger factory for MsgCenterManager. create returns one shared stateless factory, while get,
 * provideInstance and newMsgCenterManager each build a fresh manager on every call.
 */
package com.obvator.poloniex.main.message2;

import dagger.internal.Factory;

public final class MsgCenterManager_Factory implements Factory<MsgCenterManager> {
  private static final MsgCenterManager_Factory INSTANCE = new MsgCenterManager_Factory();

  @Override
  public MsgCenterManager get() {
    return provideInstance();
  }

  public static MsgCenterManager_Factory create() {
    return INSTANCE;
  }

  public static MsgCenterManager provideInstance() {
    return new MsgCenterManager();
  }

  public static MsgCenterManager newMsgCenterManager() {
    return new MsgCenterManager();
  }
}
