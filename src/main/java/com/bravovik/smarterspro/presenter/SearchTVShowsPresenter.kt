package com.bravovik.smarterspro.presenter

/** The TMDB search presenter the slider worker declares a field of (it calls nothing on it). */
class SearchTVShowsPresenter
