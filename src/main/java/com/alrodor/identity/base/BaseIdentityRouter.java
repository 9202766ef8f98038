/*
 * Contract for routers that hand out a raw, untyped model list.
 */
package com.alrodor.identity.base;

import java.util.List;

public interface BaseIdentityRouter {

	List getModel();

}
