/*
 * Empty marker interface; ActivityInjector casts MockTestSectionListActivity's component to it.
 */
package app.mocktest;

public  interface MockSectionListHook {
}
