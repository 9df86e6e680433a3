package view;

/** A view that shows an ad. */
public interface AdView {
}
