package host.backend;

/**
 * The backend stand-in's route classes, one an area; add yours here.
 */
final class Areas {
    static final Backend.Routes[] ALL = {
            new PageRoutes(),
            new StartRoutes(),
            new UserRoutes(),
            new AccountRoutes(),
            new MyRoutes(),
            new GoodsRoutes(),
            new VipRoutes(),
            new HomeServiceRoutes(),
            new StoreRoutes(),
            new HomeRoutes(),
            new CarRoutes(),
            // last: hands the order types it doesn't make on to the route registered before it
            new PayRoutes(),
    };

    private Areas() {
    }
}
