package com.appbrain.rpc;

import com.appbrain.e.Message;
import com.appbrain.errors.ServerException;
import com.appbrain.net.UrlInvoker;
import com.appbrain.util.Server;

import java.io.IOException;

/**
 * Calls a server's actions, trying its hosts in order.
 */
public abstract class RpcClient {
  private Server server;

  protected final void setServer(Server server) {
    this.server = server;
  }

  /** The reply to the request, or null when it is empty. */
  protected final byte[] call(Message request, String action) throws ServerException {
    // One invoker serves every host, so the request is prepared once per call.
    UrlInvoker invoker = createUrlInvoker(request, action);
    IOException failure = null;
    // Hosts are tried in list order; the first that answers wins, and an IOException moves on to
    // the next.
    for (String host : server.getHosts()) {
      try {
        byte[] reply = invoker.post(host + server.getPath() + action);
        // An empty reply becomes null rather than an empty array.
        return reply.length == 0 ? null : reply;
      } catch (IOException e) {
        failure = e;
      }
    }
    // Carries the last host's failure; with an empty host list the cause is null.
    throw new ServerException("No host answered " + action, failure);
  }

  protected abstract UrlInvoker createUrlInvoker(Message request, String action);
}
