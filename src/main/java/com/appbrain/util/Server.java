package com.appbrain.util;

import java.util.List;

/**
 * The hosts of a server, in the order they are tried, and the path of its
 * calls.
 */
public final class Server {
  private final List<String> hosts;
  private final String path;

  public Server(List<String> hosts, String path) {
    // The list is kept as given; its order is the order RpcClient tries the hosts.
    this.hosts = hosts;
    this.path = path;
  }

  public List<String> getHosts() {
    return hosts;
  }

  public String getPath() {
    return path;
  }
}
