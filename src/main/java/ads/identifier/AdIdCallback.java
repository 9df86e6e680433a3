package ads.identifier;

/** Callback interface for {@link AdIdManager#requestAdId}. */
public interface AdIdCallback {
  void onAdIdReceived(String id);
}
