/*
 * Abstract Function1 with no members of its own, so each subclass must supply invoke.
 */
package com.obvator.poloniex.main.me.settings;

import kotlin.jvm.functions.Function1;

public abstract class SettingsFunctionBase implements Function1 {
}
