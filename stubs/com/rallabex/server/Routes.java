package com.rallabex.server;

/** Registers every area's endpoints of the backend stand-in. */
class Routes {
    static void registerAll() {
        UserRoutes.register();
        GameRoutes.register();
        CommunityRoutes.register();
        MoneyRoutes.register();
        TradeRoutes.register();
    }
}
