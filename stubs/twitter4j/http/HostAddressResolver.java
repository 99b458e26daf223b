package twitter4j.http;

/**
 * Stand-in for Twitter4J's host address resolver type. The app only keeps an instance of it
 * (TheApp.getHostAddressResolver); no Twitter connection is made, so nothing resolves through it.
 */
public interface HostAddressResolver {
}
