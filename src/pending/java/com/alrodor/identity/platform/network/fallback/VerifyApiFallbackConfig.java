/*
 * Builds host lists for the verify call from a NetworkEnv. The fallback list is placed either
 * before or after the primary and secondary hosts, depending on extraFirst, and the extra hosts
 * always come last. The backup getter does the same with the backup fields. Null single hosts are
 * skipped, and a null env yields an empty list.
 */
package com.alrodor.identity.platform.network.fallback;

import com.alrodor.identity.platform.network.NetworkEnv;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * verifync接口降级配置
 */
public class VerifyApiFallbackConfig implements FallbackConfigManager.FallbackConfig {

  public final NetworkEnv env;

  // 为 true 时兜底域名列表排在最前
  public final boolean extraFirst;

  // extraFirst 表示是否优先使用兜底域名
  public VerifyApiFallbackConfig(NetworkEnv env, boolean extraFirst) {
    this.extraFirst = extraFirst;
    this.env = env;
  }

  @Override
  public final ArrayList getPrimaryHosts() {
    ArrayList hosts = new ArrayList();
    if (env == null) {
      return hosts;
    }
    // Example with fallbackHosts [a], primary b, secondary c and extraHosts [a, d]: when
    // extraFirst is true the result is [a, b, c, d]; when it is false the result is [b, c, a, d].
    if (extraFirst) {
      CopyOnWriteArrayList extras = env.fallbackHosts;
      if (extras != null) {
        hosts.addAll(extras);
      }
      String domainv4 = env.primaryHost;
      if (domainv4 != null) {
        hosts.add(domainv4);
      }

      domainv4 = env.secondaryHost;
      if (domainv4 != null) {
        hosts.add(domainv4);
      }
      ArrayList<String> extras2 = env.extraHosts;
      if (extras2 != null) {
        // Only the extra hosts are checked against the hosts already in the list. The fallback,
        // primary and secondary entries are added without a check, so a duplicate among them is
        // kept.
        for (String extra2 : extras2) {
          if (!hosts.contains(extra2)) {
            hosts.add(extra2);
          }
        }
      }
    } else {
      String domainv4 = env.primaryHost;
      if (domainv4 != null) {
        hosts.add(domainv4);
      }

      domainv4 = env.secondaryHost;
      if (domainv4 != null) {
        hosts.add(domainv4);
      }
      CopyOnWriteArrayList extras = env.fallbackHosts;
      if (extras != null) {
        hosts.addAll(extras);
      }
      ArrayList<String> extras2 = env.extraHosts;
      if (extras2 != null) {
        for (String extra2 : extras2) {
          if (!hosts.contains(extra2)) {
            hosts.add(extra2);
          }
        }
      }
    }

    return hosts;
  }

  @Override
  public final ArrayList getBackupHosts() {
    ArrayList hosts = new ArrayList();
    if (env == null) {
      return hosts;
    }
    ArrayList<String> extras2 = env.extraBackupHosts;
    // Both lists are read once, before the branch, and each branch only changes where the fallback
    // backup list goes.
    CopyOnWriteArrayList extras = env.fallbackBackupHosts;
    if (extraFirst) {
      if (extras != null) {
        hosts.addAll(extras);
      }
      String domainv4 = env.primaryBackupHost;
      if (domainv4 != null) {
        hosts.add(domainv4);
      }

      domainv4 = env.secondaryBackupHost;
      if (domainv4 != null) {
        hosts.add(domainv4);
      }

      if (extras2 != null) {
        for (String extra2 : extras2) {
          if (!hosts.contains(extra2)) {
            hosts.add(extra2);
          }
        }
      }
    } else {
      String domainv4 = env.primaryBackupHost;
      if (domainv4 != null) {
        hosts.add(domainv4);
      }

      domainv4 = env.secondaryBackupHost;
      if (domainv4 != null) {
        hosts.add(domainv4);
      }
      if (extras != null) {
        hosts.addAll(extras);
      }
      if (extras2 != null) {
        for (String extra2 : extras2) {
          if (!hosts.contains(extra2)) {
            hosts.add(extra2);
          }
        }
      }
    }
    return hosts;
  }
}
