package com.bravovik.smarterspro.interfaces

/** The TMDB search view the slider worker declares a field of (it calls nothing on it). */
interface SearchTVShowsInterface
