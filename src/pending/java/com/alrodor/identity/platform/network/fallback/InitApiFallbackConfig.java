/*
 * Builds host lists for the init call from a NetworkEnv. Each call returns a new list: the primary
 * host, then the secondary host, then the extra hosts, with the backup getter using the matching
 * backup fields. Null single hosts are skipped, and a null env yields an empty list.
 */
package com.alrodor.identity.platform.network.fallback;

import com.alrodor.identity.platform.network.NetworkEnv;

import java.util.ArrayList;

/**
 * init接口降级配置
 */
public class InitApiFallbackConfig implements FallbackConfigManager.FallbackConfig {

  public final NetworkEnv env;

  public InitApiFallbackConfig(NetworkEnv env) {
    this.env = env;
  }

  @Override
  public final ArrayList getPrimaryHosts() {
    ArrayList hosts = new ArrayList();
    if (env == null) {
      return hosts;
    }

    String domainv4;
    domainv4 = env.primaryHost;
    if (domainv4 != null) {
      hosts.add(domainv4);
    }

    domainv4 = env.secondaryHost;
    if (domainv4 != null) {
      hosts.add(domainv4);
    }

    ArrayList<String> extraDomains = env.extraHosts;
    if (extraDomains != null) {
      // Extras are appended unchanged, so a host repeated here, or one equal to the primary or
      // secondary host, appears twice in the result.
      hosts.addAll(extraDomains);
    }

    return hosts;
  }

  @Override
  public final ArrayList getBackupHosts() {
    ArrayList hosts = new ArrayList();
    if (env == null) {
      return hosts;
    }
    String domainv4 = env.primaryBackupHost;
    if (domainv4 != null) {
      hosts.add(domainv4);
    }

    domainv4 = env.secondaryBackupHost;
    if (domainv4 != null) {
      hosts.add(domainv4);
    }

    ArrayList<String> extraDomains = env.extraBackupHosts;
    if (extraDomains != null) {
      hosts.addAll(extraDomains);
    }

    return hosts;
  }
}
