package com.bradedex.houserepair.base;

/**
 * Marker type returned by initPresenter(); the screens keep no presenter, so it has no members.
 */
public interface BasePresenter {
}
