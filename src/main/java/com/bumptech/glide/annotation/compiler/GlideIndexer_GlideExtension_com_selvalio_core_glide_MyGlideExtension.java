/*
 * Empty class with no members; only its name and package carry any meaning.
 */
package com.bumptech.glide.annotation.compiler;

public class GlideIndexer_GlideExtension_com_selvalio_core_glide_MyGlideExtension {}
