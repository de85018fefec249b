/* Stand-in for Mosby 2's MVP types (the served Mosby 2 is built on the old support library): called members only. */
package com.hannesdorfmann.mosby.mvp;

/** Marks a view of a presenter. */
public interface MvpView {
}
