/*
 * Gets the sensor factory from ServiceLocator, passing a lambda that builds DefaultSensorFactory.
 */
package com.ixrerex.core.sensors

import com.ixrerex.core.ServiceLocator

internal fun getSensorFactory(): SensorFactoryInterface =
    ServiceLocator.getServiceImplementation(SensorFactoryInterface::class.java) { DefaultSensorFactory() }
