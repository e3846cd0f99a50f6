/*
 * Shows a fixed list of product categories and opens the chosen category's shop page through the
 * global web view helper, with the category name as the page title.
 */
package com.fenvarix.bemedispa.products;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.header.Header;

/**
 * The product categories module: the shop's categories (those SpaHomeNav's shop offers), each
 * opening its page of the shop.
 */
public class Categories extends Activity {

	/**
	 * CATEGORIES and URLS are parallel arrays that the click handler reads at the same position,
	 * so a new category needs its URL at the same index.
	 */
	static final String[] CATEGORIES = {"Hair", "Skin"};
	static final String[] URLS = {"https://shop.example/product-category/hair-care/",
			"https://shop.example/product-category/skin-care/"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.categories);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "PRODUCTS");

		ListView list = (ListView) findViewById(R.id.categoriesList);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, CATEGORIES));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes CATEGORIES directly, because the adapter was built from that
				// array in the same order.
				Globals.loadUrlInWebView(Categories.this, CATEGORIES[position], URLS[position]);
			}
		});
	}
}
