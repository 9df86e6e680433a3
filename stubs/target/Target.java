// Stand-in for Glide's Target under the app's obfuscated package (Glide is an AAR, not to be had here):
// what a request delivers its resource to.
package target;

public interface Target<R> {
}
