CREATE INDEX IF NOT EXISTS sales_created ON sales (created);
CREATE TRIGGER IF NOT EXISTS sales_updated BEFORE UPDATE ON sales FOR EACH ROW SET NEW.updated = NOW()
