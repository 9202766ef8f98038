/*
 * Stand-in for the exchange's server (see ExchangeServer): the content service's resource positions
 * (NewTradeSystemApi.getCmsResourcePositions: the banners and the HTX entry of the sign-in, home,
 * trade and wallet screens). That content service is not rebuilt: no position has content here, so
 * every screen shows its plain layout.
 */
package exchange;

import java.util.List;

final class Cms implements ExchangeServer.Group {

    @Override
    public void register(ExchangeServer server) {
        server.route("GET", "/cms/v1/resourcePosition", call -> call.ok(List.of()));
    }
}
