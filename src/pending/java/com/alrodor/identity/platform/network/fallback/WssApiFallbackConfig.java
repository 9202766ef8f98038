package com.alrodor.identity.platform.network.fallback;

import com.alrodor.identity.platform.IdentityCenter;

import java.util.ArrayList;

/**
 * wss接口降级配置
 */
public class WssApiFallbackConfig implements FallbackConfigManager.FallbackConfig {

  public final String region;

  public WssApiFallbackConfig() {
    final String errorCode = IdentityCenter.getInstance().errorCode;
    // 前两位为地域标识，否则默认使用 hk
    if (errorCode != null && errorCode.length() > 2) {
      this.region = errorCode.substring(0, 2);
    } else {
      this.region = "hk";
    }
  }

  @Override
  public final ArrayList getPrimaryHosts() {
    return getRegionHosts();
  }

  @Override
  public final ArrayList getBackupHosts() {
    ArrayList<String> hosts = getRegionHosts();
    // The list is rebuilt on every call, so the returned copy shares nothing with the primary
    // list.
    ArrayList result = new ArrayList(hosts.size());
    for (String host : hosts) {
      result.add("https://" + host);
    }
    return result;
  }

  public final ArrayList getRegionHosts() {
    ArrayList hosts = new ArrayList(3);
    switch (region) {
      case "sg":
        {
          hosts.add("api-sg-g.global-gateway.example");
          hosts.add("api-sg.regional-gateway.example");
          hosts.add("cloudauth-intl.ap-southeast-1.aliyuncs.com");
          break;
        }
      case "my":
        {
          hosts.add("api-my-g.global-gateway.example");
          hosts.add("api-my.regional-gateway.example");
          hosts.add("cloudauth-intl.ap-southeast-3.aliyuncs.com");
          break;
        }
      case "id":
        {
          hosts.add("api-id-g.global-gateway.example");
          hosts.add("api-id.regional-gateway.example");
          hosts.add("cloudauth-intl.ap-southeast-5.aliyuncs.com");
          break;
        }
      // Any region other than "sg", "my" or "id", including "hk", ends up here.
      default:
        {
          hosts.add("api-hk-g.global-gateway.example");
          hosts.add("api-hk.regional-gateway.example");
          hosts.add("cloudauth-intl.cn-hongkong.aliyuncs.com");
          break;
        }
    }
    return hosts;
  }
}
